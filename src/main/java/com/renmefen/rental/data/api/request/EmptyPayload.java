/*
 * Serializable body with no fields. Gson writes it as an empty JSON object.
 */
package com.renmefen.rental.data.api.request;

import java.io.Serializable;

public class EmptyPayload implements Serializable {

}
