/*
 * Lists FAQ entries in a RecyclerView or shows an empty view in its place. It reports errors as a
 * dialog or a toast, and opens QuestionDetailActivity when the presenter hands it one entry. Views
 * are found through a lazily built cache keyed by id instead of bound fields. The presenter gets
 * this activity as listener in onCreate, register in onResume, unregister in onPause and
 * clearListener in onDestroy. The injected adapter is attached to the list during setup.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Extra;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.DividerItemDecoration;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class FAQActivity extends BaseActivity
        implements FaqPresenter.FaqView {

    @Inject public FaqPresenter presenter;
    @Inject public DialogFactory dialogManager;
    @Inject public FaqAdapter faqAdapter;

    /**
     * Maps a view id to the view found for it; it is created on first use by
     * _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        FaqPresenter faqPresenter = this.presenter;
        // Attaches this activity as the view before asking the presenter for the FAQs.
        faqPresenter.setListener(this);
        FaqPresenter faqPresenter2 = this.presenter;
        faqPresenter2.loadFaqs();
    }

    @Override protected void onResume() {
        super.onResume();
        FaqPresenter faqPresenter = this.presenter;
        // Paired with unregister in onPause, so registration lasts only while the screen is in the
        // foreground.
        faqPresenter.register();
    }

    @Override
    protected void onPause() {
        FaqPresenter faqPresenter = this.presenter;
        faqPresenter.unregister();
        super.onPause();
    }

    @Override protected void onDestroy() {
        FaqPresenter faqPresenter = this.presenter;
        faqPresenter.clearListener();
        super.onDestroy();
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so each action bar setting is guarded.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowTitleEnabled(false);
        }
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_toolbar_title);
        typefaceTextView.setText(getString(R.string.faq));
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FAQActivity.this.finish();
            }
        });
        // setupToolbar also prepares the list, so the single call from onCreate does both.
        setupRecyclerView();
    }

    private final void setupRecyclerView() {
        final Context context;
        context = this;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context, 1, false);
        // Items are anchored at the top instead of being stacked from the bottom.
        linearLayoutManager.setStackFromEnd(false);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(
                new DividerItemDecoration(context));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        FaqAdapter faqAdapter = this.faqAdapter;
        recyclerView2.setAdapter(faqAdapter);
    }

    @Override public void injectDependencies() {
        super.injectDependencies();
        this.sessionManager.getUserComponent().createActivityComponent(new ActivityModule((Activity) this)).inject(this);
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_faq;
    }

    // Looks a view up once by id and caches it for later calls.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A view that findViewById cannot find is stored as null, so it is looked up again on
        // every later call.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }

    @Override
    public void showFaqs(List<? extends Extra> list) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_empty_view);
        // The list and the empty view are never shown together.
        linearLayout.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        FaqAdapter faqAdapter = this.faqAdapter;
        faqAdapter.setFaqs(list);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).invalidate();
    }

    @Override
    public void showEmptyState() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_empty_view);
        linearLayout.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError(String str) {
        DialogFactory dialogFactory = this.dialogManager;
        // The server message is shown in a modal dialog with one OK button, unlike connection
        // errors, which are only toasted.
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), str, getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String str) {
        showToast(str);
    }

    @Override
    public void showGenericError() {
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    @Override
    public void showFaq(Extra extra) {
        // Launches the detail screen with the entry packed into the intent under the key that
        // QuestionDetailActivity reads back.
        startActivity(QuestionDetailActivity.newIntent((Context) this, extra));
    }

    /**
     * Single static holder, so callers start this screen with
     * FAQActivity.Companion.newIntent(context).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            return new Intent(context, FAQActivity.class);
        }
    }
}
