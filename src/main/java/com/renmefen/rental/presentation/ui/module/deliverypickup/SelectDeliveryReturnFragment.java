/*
 * Screen for choosing a delivery or return location: typing in the search field feeds queries to
 * the injected autocomplete adapter, which fills the RecyclerView. The presenter drives the screen
 * through the DeliveryPickupListener callbacks, which push the toolbar title, selected location,
 * query text and suggestion lists into the adapter and field. Keystrokes pass through
 * scheduleSearch, which shares handler and pendingSearch as debounce state so that only the latest
 * text reaches the adapter. The content container starts hidden and is revealed, with focus and
 * keyboard, only when the fragment is shown.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.PlaceSuggestion;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.presentation.ui.BaseFragment;
import com.renmefen.rental.presentation.ui.widget.DividerItemDecoration;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.KeyboardUtil;

import java.util.List;

import javax.inject.Inject;

public class SelectDeliveryReturnFragment extends BaseFragment implements SelectDeliveryReturnPresenter.DeliveryPickupListener {

    @Inject SelectDeliveryReturnPresenter presenter;
    @Inject
    PlaceAutocompleteAdapter placeAutocompleteAdapter;

    @BindView(R.id.et_search_location) TypefaceEditText etSearchLocation;
    @BindView(R.id.btn_clear) ImageView btnClear;
    @BindView(R.id.rv_friendly_points) RecyclerView rvPoints;
    @BindView(R.id.content_container) LinearLayout contentContainer;
    @BindView(R.id.tv_toolbar_title) TypefaceTextView tvToolbarTitle;
    @BindView(R.id.iv_arrow_back) ImageView ivArrowBack;

    /**
     * Created in setupViews, so it must exist before the first text change reaches scheduleSearch;
     * it is bound to the looper of the thread that runs setupViews.
     */
    private Handler handler;
    /**
     * The last posted search, kept so the next keystroke can cancel it before it runs.
     */
    private Runnable pendingSearch;

    @Override
    public void injectDependencies() {
        ((SelectDeliveryReturnActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public void setupViews() {
        // Adapter events go straight to the presenter, which is why injection must have filled
        // both fields before this runs.
        placeAutocompleteAdapter.setListener(presenter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPoints.setLayoutManager(layoutManager2);
        rvPoints.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvPoints.setAdapter(placeAutocompleteAdapter);
        // hideKeyboardOnTouch returns false, so the touch is not consumed and the list still
        // scrolls.
        rvPoints.setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));

        etSearchLocation.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                scheduleSearch(s);
            }
        });
        handler = new Handler();
        etSearchLocation.setClearView(btnClear);

    }

    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(getActivity(), etSearchLocation.getWindowToken());
        return false;
    }

    @Override
    public void onSelectingChanged(boolean isForDelivery) {
        // Both the adapter flag and the title follow the same boolean; true gives the flag true
        // and the delivery title, false gives the return title.
        placeAutocompleteAdapter.setShowSameAsDelivery(isForDelivery);
        tvToolbarTitle.setText(getString(isForDelivery ? R.string.delivery : R.string.return_));
    }

    @Override
    public void onLocationChanged(PlaceSuggestion2 place) {
        placeAutocompleteAdapter.setSelectedLocation(place);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.select_delivery_return_fragment_layout;
    }

    @OnClick(R.id.btn_clear)
    public void onClearClicked() {
        // Reuses onUpdated; its setText("") also fires the text watcher, so an empty query reaches
        // the adapter 300 ms later.
        onUpdated();
    }

    @OnClick(R.id.iv_arrow_back)
    public void onBackClicked() {
        // The back arrow only asks the presenter to reload suggestions; nothing else happens here.
        presenter.reloadSuggestions();
    }

    /**
     * Required by the listener interface; does nothing on this screen.
     */
    @Override
    public void onNotificationStart() {

    }

    @Override
    public void onNotificationStop() {

    }

    @Override
    public void onQueryChanged(String query) {
        // The adapter gets the query at once; setText below fires the watcher too, so the same
        // text is searched again after the 300 ms delay.
        placeAutocompleteAdapter.onQueryChanged(query);
        etSearchLocation.setText(query);
        // Puts the cursor after the last character, e.g. for "Main St" the selection is 7.
        etSearchLocation.setSelection(query.length());
        placeAutocompleteAdapter.setHistoryEnabled(true);
    }

    @Override
    public void onUpdated() {
        etSearchLocation.setText("");
        etSearchLocation.requestFocus();
        placeAutocompleteAdapter.clearSuggestions();
    }

    @Override
    public void onSuggestionsChanged(List<PlaceSuggestion> suggestions) {
        placeAutocompleteAdapter.setSuggestedAddresses(suggestions);
    }

    // Debounces typing: only the last query within 300 ms is searched.
    private void scheduleSearch(CharSequence query) {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        // Typing "a" then "ab" 100 ms apart removes the first runnable, so only "ab" is searched,
        // at 400 ms.
        pendingSearch = () -> performSearch(query);
        handler.postDelayed(pendingSearch, 300);
    }

    private void performSearch(CharSequence query) {
        // The CharSequence is converted to a String only when the delayed runnable actually runs.
        placeAutocompleteAdapter.onQueryChanged(query.toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays hidden until onHiddenChanged(false) reveals it.
        contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            contentContainer.setVisibility(View.VISIBLE);
            // Focus is requested now and again 200 ms later through focusSearchField.
            etSearchLocation.postDelayed(() -> focusSearchField(), 200);
            etSearchLocation.requestFocus();
            KeyboardUtil.showKeyboard(getActivity(), etSearchLocation);
        } else {
            // Uses the field's window token to close the keyboard when the fragment is hidden.
            KeyboardUtil.hideKeyboard(getActivity(), etSearchLocation.getWindowToken());
        }
    }

    private void focusSearchField() {
        etSearchLocation.requestFocus();
    }
}
