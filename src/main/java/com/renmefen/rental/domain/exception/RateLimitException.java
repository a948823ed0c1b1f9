/*
 * An IOException, not a NetworkException, with no fields or explicit constructors.
 */
package com.renmefen.rental.domain.exception;

import java.io.IOException;

public final class RateLimitException extends IOException {}
