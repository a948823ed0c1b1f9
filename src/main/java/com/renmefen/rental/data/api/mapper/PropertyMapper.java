/*
 * Maps a PaymentCard API record into a Client entity. Card fields go into the client's setters as
 * paired here. The card brand is turned into a document type index, the card type is matched
 * against Client.TYPE_NAMES, and billing contact details are attached when present.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.BillingInfo;
import com.renmefen.rental.data.api.model.PaymentCard;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.PersonDetails;
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil;

public class PropertyMapper implements Mapper<Client, PaymentCard> {

    @Override
    public Client map(PaymentCard data) {

        Client client = new Client();

        client.setFirstName(data.getRecordId());
        client.setLastName(data.getCardId());
        client.setCompany(data.getAlias());

        client.setZipCode(data.getCardOwner());
        client.setCountryId(data.getExpMonth());
        client.setCityId(data.getExpYear());
        client.setAddress(data.getCardLastNumbers());

        // The brand is stored as the index returned by CreditCardUtil.cardTypeIndex, not as text.
        client.setDocumentType(CreditCardUtil.cardTypeIndex(data.getBrand()));

        // Matching ignores case but stores the entry from TYPE_NAMES, so the list's own spelling
        // is kept; the break keeps the first match, and when nothing matches the category stays
        // unset.
        for (String str : Client.TYPE_NAMES) {
            if (str.equalsIgnoreCase(data.getCardType())) {
                client.setCategory(str);
                break;
            }
        }

        BillingInfo billingInfo = data.getBillingInfo();

        // Without billing info the client gets no PersonDetails; with it, the phone, both names,
        // address and email are copied.
        if (billingInfo != null) {
            PersonDetails personDetails = new PersonDetails();

            personDetails.setPhone(billingInfo.getPhone());
            personDetails.setFirstName(billingInfo.getFirstName());
            personDetails.setAddress(billingInfo.getAddress());
            personDetails.setLastName(billingInfo.getLastName());
            personDetails.setEmail(billingInfo.getEmail());

            client.setDetails(personDetails);
        }

        return client;
    }

}
