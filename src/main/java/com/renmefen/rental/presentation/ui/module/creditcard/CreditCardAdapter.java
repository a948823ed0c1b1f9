/*
 * Shows the client's cards in a sectioned list with three sections: personal cards, business cards
 * and a last section with a single "add a card" row. setCards splits the incoming list by category
 * into two backing lists and refreshes the whole list. The count, bind and footer methods then
 * read those lists for section indexes 0 and 1, and treat any other index as the add section. Row
 * taps go back to the CreditCardPresenter given to the constructor: a card row calls onCardClicked
 * with its card, and the add row calls refreshEditable.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.presentation.ui.widget.SectionedAdapter;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.android.extensions.LayoutContainer;

public final class CreditCardAdapter extends SectionedAdapter {

    public static final Companion Companion = new Companion();

    private final CreditCardPresenter presenter;

    /**
     * Sets both the section count and each header's text: index 0 is personal, 1 is business and 2
     * is the add section. A further entry would add a section that getItemCount, hasFooter and
     * onBindItemViewHolder all treat like the add section.
     */
    private static final Integer[] SECTION_TITLE_IDS = new Integer[]{
            R.string.personal,
            R.string.business,
            R.string.empty
    };

    public CreditCardAdapter(CreditCardPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Backing lists for sections 0 and 1; setCards clears and refills both, so they hold only the
     * last list passed in.
     */
    private final List<Client> personalCards = new ArrayList<Client>();
    private final List<Client> businessCards = new ArrayList<Client>();

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * Picks the card by section and by position within that section. For any section other than 0
     * or 1 the card stays null, and the holder then draws the add row.
     */
    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int sectionIndex, int itemIndex, int cardIndex) {
        Client card = null;

        switch (sectionIndex) {
            case 0:
                card = personalCards.get(itemIndex);
                break;
            case 1:
                card = businessCards.get(itemIndex);
                break;
        }

        ((CardViewHolder) holder).bind(card);
    }

    @Override
    public SectionedAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_payment_header,
                parent,
                false
        );
        return new PaymentHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(SectionedAdapter.HeaderViewHolder holder, int sectionIndex, int headerIndex) {
        final PaymentHeaderViewHolder headerViewHolder = (PaymentHeaderViewHolder) holder;
        // sectionIndex indexes SECTION_TITLE_IDS directly, so it must be 0, 1 or 2.
        headerViewHolder.setHeader(headerViewHolder.getContext().getString(SECTION_TITLE_IDS[sectionIndex]));
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        final View v = new View(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(v);
    }

    @Override
    public int getSectionCount() {
        return SECTION_TITLE_IDS.length;
    }

    /**
     * Sections 0 and 1 report their list size, which can be zero; every other section reports one
     * item, the add row.
     */
    @Override
    public int getItemCount(int sectionIndex) {
        switch (sectionIndex) {
            case 0:
                return personalCards.size();
            case 1:
                return businessCards.size();
        }

        return 1;
    }

    /**
     * The personal and business sections get a footer only when they have cards, so an empty
     * section shows just its header.
     */
    @Override
    public boolean hasFooter(int sectionIndex) {
        switch (sectionIndex) {
            case 0:
                return !personalCards.isEmpty();
            case 1:
                return !businessCards.isEmpty();
        }

        // Kept in step with getItemCount: the add section always has its item.
        return true;
    }

    /**
     * Splits cards with a case-insensitive match of the category against "Personal", and every
     * other card goes to business. For example, categories Personal, PERSONAL and Business give
     * two personal cards and one business card. Order is kept within each section.
     */
    public final void setCards(List<? extends Client> cards) {
        personalCards.clear();
        businessCards.clear();

        Pair<List<Client>, List<Client>> result =
                CollectionsKt.partition(cards, new Function1<Client, Boolean>() {
                    @Override
                    public Boolean invoke(Client client) {
                        return StringsKt.equals("Personal", client.getCategory(), true);
                    }
                });

        CollectionsKt.addAll((Collection<? super Client>) personalCards, (Iterable<? extends Client>) result.getFirst());
        CollectionsKt.addAll((Collection<? super Client>) businessCards, (Iterable<? extends Client>) result.getSecond());

        // A full refresh is needed because both section sizes and both footers can change at once.
        notifyDataSetChanged();
    }

    public final class CardViewHolder extends ItemViewHolder implements LayoutContainer {

        public final Context getContext() {
            return this.getContainerView().getContext();
        }

        /**
         * Binds one row, where a null card means the add row. Both branches set the text, the icon
         * and a new click listener, so a recycled holder never keeps the previous row's tap
         * action.
         */
        public final void bind(final Client card) {
            if (card == null) {
                ((TypefaceTextView) this.findViewCached(R.id.tv_card_name)).setText(this.getContext().getString(R.string.add_a_card));
                ((ImageView) this.findViewCached(R.id.iv_icon))
                        .setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_credit_card));
                // Tapping the add row asks the presenter to pass its delete flag to the view.
                this.getContainerView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        presenter.refreshEditable();
                    }
                });

            } else {
                ((TypefaceTextView) this.findViewCached(R.id.tv_card_name)).setText(card.toString());
                final ImageView v_active = (ImageView) this.findViewCached(R.id.v_active);

                // The active marker is shown only for verified cards and is removed from the
                // layout otherwise.
                v_active.setVisibility(card.isVerified() ? View.VISIBLE : View.GONE);

                ((ImageView) this.findViewCached(R.id.iv_icon))
                        .setImageDrawable(CreditCardUtil.getCardIcon(this.getContext(), card.getDocumentType()));
                // The listener captures this card, so a tap reports the card that was bound last.
                this.getContainerView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        presenter.onCardClicked(card);
                    }
                });
            }
        }

        public CardViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        private final View containerView;

        /**
         * Map from view id to the view found for it, created on first use.
         */
        private HashMap _$_findViewCache;

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Returns the view with id p1 inside the container, searching only on the first request
         * for each id. A search that finds nothing stores null, and because a null entry reads as
         * a miss, that id is searched again on the next call.
         */
        public View findViewCached(int p1) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }

            View v = (View) this._$_findViewCache.get(p1);
            if (v == null) {
                v = this.getContainerView();
                if (v == null) {
                    return null;
                }
                v = v.findViewById(p1);
                this._$_findViewCache.put(p1, v);
            }
            return v;
        }

    }

    /**
     * Header holder for a section title; it caches view lookups the same way CardViewHolder does.
     */
    public final class PaymentHeaderViewHolder extends SectionedAdapter.HeaderViewHolder implements LayoutContainer {

        public final Context getContext() {
            return this.getContainerView().getContext();
        }

        public final void setHeader(String header) {
            final TypefaceTextView tv_section_name = (TypefaceTextView) this.findViewCached(R.id.tv_section_name);

            tv_section_name.setText((CharSequence) header);
        }

        public PaymentHeaderViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        private final View containerView;

        private HashMap _$_findViewCache;

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        public View findViewCached(int p1) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }

            View v = (View) this._$_findViewCache.get(p1);
            if (v == null) {
                v = this.getContainerView();
                if (v == null) {
                    return null;
                }

                v = v.findViewById(p1);
                this._$_findViewCache.put(p1, v);
            }

            return v;
        }

    }

    public static final class Companion {
        private Companion() {
        }

    }
}
