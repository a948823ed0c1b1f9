/*
 * Shows a swipeable tutorial built from a list of banner items passed in the launching intent, and
 * forwards page changes and button clicks to TutorialPresenter, which decides what the screen
 * does. onCreate attaches the activity as the presenter's listener and hands it the list. The
 * presenter calls back showScreens, which fills the pager adapter and builds a row of indicator
 * cells tied to the ViewPager. Page selections and Next or Skip clicks go to the presenter, which
 * answers with showPage, setNextButtonLabel or a navigate method. Presenter registration follows
 * onResume and onPause, and the listener is cleared in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.tutorial;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.BannerItem;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.singup.SignUpActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TutorialActivity extends BaseActivity implements TutorialPresenter.TutorialView {
    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager
                .getUserComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }

    @Inject
    TutorialPresenter presenter;

    @Inject
    TutorialPagerAdapter pagerAdapter;

    @BindView(R.id.vp_tutorial)
    ViewPager vpTutorial;

    @BindView(R.id.btn_skip)
    TypefaceTextView btnSkip;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.btn_next)
    TypefaceTextView btnNext;

    @BindView(R.id.ll_buttons_container)
    LinearLayout llButtonsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener must be set before loadScreens, because the presenter delivers the list
        // through showScreens only when a listener is present.
        presenter.setListener(this);
        // The extra is read under the same key that createIntent writes. An absent extra yields
        // null, which loadScreens rejects by throwing. The cast is unchecked, so element types are
        // not verified here.
        presenter.loadScreens((List<BannerItem>)getIntent().getSerializableExtra("tutorial_screens"));
        // By this point showScreens has already filled pagerAdapter, so the pager receives a
        // populated adapter when it is attached.
        setupViewPager();
    }

    private void setupViewPager() {
        vpTutorial.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so swiping through a short
        // tutorial does not recreate page views.
        vpTutorial.setOffscreenPageLimit(4);
        vpTutorial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pageIndex) {
                // The presenter learns the current index only from here and updates the Next
                // label. This fires for swipes, indicator taps and showPage alike, but not for the
                // initial page, so the label keeps its layout text until the first change.
                presenter.onPageSelected(pageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration with the presenter spans the visible period: it happens after
        // super.onResume and is undone before super.onPause.
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's listener. The presenter null-checks getListener before each
        // callback.
        presenter.clearListener();
    }

    @OnClick(R.id.btn_skip)
    public void onSkipClicked() {
        // Skip ends the tutorial the same way Next does on the last page.
        presenter.finishTutorial();
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        presenter.nextPage();
    }

    @Override
    public void setNextButtonLabel(boolean isLastPage) {
        // On the last page the button shows the skip string instead of next_u, and pressing it
        // then finishes the tutorial through nextPage.
        btnNext.setText(getString(isLastPage ? R.string.skip : R.string.next_u));
    }

    @Override
    public void showScreens(List<BannerItem> screens) {
        pagerAdapter.setItems(screens);
        // The indicator is rebuilt with one cell per screen on each call.
        buildIndicator(screens.size());
    }

    @Override
    public void showPage(int pageIndex) {
        // Animates to the page. The resulting onPageSelected call feeds the new index back to the
        // presenter.
        vpTutorial.setCurrentItem(pageIndex, true);
    }

    @Override
    public void navigateToMain() {
        // Finishing removes the tutorial from the back stack, so Back from MainActivity does not
        // return here.
        finish();
        startActivity(MainActivity.companion.newIntent(this));
    }

    @Override
    public void navigateToLogin() {
        finish();
        // Replaces the tutorial with a built stack: MainActivity's manifest parents, then
        // MainActivity, then LoginActivity's parents, with LoginActivity on top. Back from login
        // therefore lands on main.
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);

        taskBuilder.addParentStack(MainActivity.class);
        taskBuilder.addNextIntent(MainActivity.companion.newIntent(this));

        taskBuilder.addParentStack(LoginActivity.class);
        taskBuilder.addNextIntent(LoginActivity.createIntent(this));

        taskBuilder.startActivities();
    }

    @Override
    public void navigateToSignUp() {
        finish();
        // Builds the same stack as navigateToLogin, with SignUpActivity on top instead.
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);

        taskBuilder.addParentStack(MainActivity.class);
        taskBuilder.addNextIntent(MainActivity.companion.newIntent(this));

        taskBuilder.addParentStack(SignUpActivity.class);
        taskBuilder.addNextIntent(SignUpActivity.getStartIntent(this));

        taskBuilder.startActivities();
    }

    private void buildIndicator(final int itemsCount) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the cells share the navigator's width rather than scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return itemsCount;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // The colors and the evaluator are created per cell and captured by that cell's
                // listener below.
                final int selectedColor = ContextCompat.getColor(context, R.color.textColorGrey85);
                final int unselectedColor = ContextCompat.getColor(context, R.color.grey221);
                final ArgbEvaluator evaluator = new ArgbEvaluator();

                // Inflated without attaching, then set as the cell's content view.
                View tutorialIndicatorItemView =  LayoutInflater.from(context).inflate(R.layout.tutorial_indicator_layout, commonPagerTitleView, false);
                LinearLayout llFeedbackIndicatorItem = (LinearLayout) tutorialIndicatorItemView.findViewById(R.id.ll_feedback_indicator_item);

                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) llFeedbackIndicatorItem.getLayoutParams();

                llFeedbackIndicatorItem.setLayoutParams(layoutParams);

                commonPagerTitleView.setContentView(tutorialIndicatorItemView);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // onSelected and onDeselected give each cell a fixed color for its state,
                        // while onEnter and onLeave blend between the two during a swipe.
                        llFeedbackIndicatorItem.setBackgroundColor(selectedColor);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        llFeedbackIndicatorItem.setBackgroundColor(unselectedColor);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // As a cell is entered, its color blends from unselected at 0 toward
                        // selected at 1. Leaving blends the other way. The evaluator returns a
                        // boxed ARGB Integer.
                        llFeedbackIndicatorItem.setBackgroundColor((Integer) evaluator.evaluate(enterPercent, unselectedColor, selectedColor));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Mirrors onEnter. At leavePercent 0 the cell shows the selected color, at
                        // 0.5 a halfway blend, and at 1 the unselected color.
                        llFeedbackIndicatorItem.setBackgroundColor((Integer) evaluator.evaluate(leavePercent, selectedColor, unselectedColor));
                    }
                });
                // Tapping a cell jumps the pager to that index, and the pager's page-change
                // listener then informs the presenter.
                commonPagerTitleView.setOnClickListener((v) -> selectPage(index, v));

                return commonPagerTitleView;
            }

            private void selectPage(int i, View v) {
                vpTutorial.setCurrentItem(i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator is drawn here. Selection shows only through the cell
                // colors.
                return null;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so its cells track
        // swipes.
        ViewPagerHelper.bind(magicIndicator, vpTutorial);
    }

    /**
     * The list is stored as a Serializable extra under the key onCreate reads. It must be a list
     * class that actually implements Serializable, otherwise the cast throws ClassCastException.
     */
    public static Intent createIntent(Context context, List<BannerItem> items) {
        Intent intent = new Intent(context, TutorialActivity.class);
        intent.putExtra("tutorial_screens",(Serializable)items);
        return intent;
    }
}
