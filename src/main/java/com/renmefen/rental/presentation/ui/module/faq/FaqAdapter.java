/*
 * Displays a list of FAQ entries in a RecyclerView, with one inflated item_faq row per entry. Each
 * row shows the question text from the entry's value and forwards clicks to the injected
 * FaqPresenter. setFaqs swaps in a new list and triggers a full rebind. onBindViewHolder then
 * reads entries by position and resolves child views through the holder's per-row id cache, so
 * each id is searched with findViewById only until a view is found.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Extra;
import com.renmefen.rental.domain.entity.ExtraValue;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlinx.android.extensions.LayoutContainer;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private final FaqPresenter presenter;
    /**
     * Starts empty so getItemCount returns 0 before setFaqs is called; setFaqs later replaces it
     * with the caller's list reference.
     */
    private List<? extends Extra> faqs;

    @Inject
    public FaqAdapter(FaqPresenter faqPresenter) {
        presenter = faqPresenter;
        faqs = new ArrayList<>();
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_faq, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        Extra faq = faqs.get(position);
        holder.bind(faq);

        TypefaceTextView title = (TypefaceTextView) holder.findView(R.id.tv_title);
        ExtraValue question = faq.getValue();
        title.setText(question.getText());
        ((LinearLayout) holder.findView(R.id.faq_container)).setOnClickListener( (view) -> presenter.openFaq(faq) );
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

        private Extra faq;
        /**
         * Maps a view id to the view found for it; created lazily on the first findView call.
         */
        private HashMap views;
        private final View containerView;
        private final Context context;

        public FaqViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
            this.context = itemView.getContext();
        }

        @Override
        public View getContainerView() {
            return containerView;
        }

        public final void bind(Extra faq) {
            this.faq = faq;
        }

        // Looks up a child view by id, caching the result
        public View findView(int position) {
            if(views == null) views = new HashMap();

            View cached = (View) views.get(position);

            // A cached null counts as a miss, so an id that is absent from the row is searched
            // again on every call.
            if (cached != null) return cached;

            View containerView = getContainerView();
            if (containerView == null) return null;

            View view = containerView.findViewById(position);
            views.put(position, view);

            return view;
        }
    }

    public final void setFaqs(List<? extends Extra> faqs) {
        this.faqs = faqs;
        notifyDataSetChanged();
    }
}
