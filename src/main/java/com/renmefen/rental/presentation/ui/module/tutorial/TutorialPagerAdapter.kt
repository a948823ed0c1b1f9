/*
 * Builds one pager page per BannerItem in `items` by inflating a layout, filling its title,
 * description and image, and adding it to the pager's container. The page view is also the key
 * object that the pager gets back, so `isViewFromObject` and `destroyItem` work on that view
 * directly. Featured items show sign-up and login buttons that call the presenter, and use a 40/60
 * image/text split. They also get extra space below the description, and their button row is moved
 * after layout. Other items hide the buttons and split the space evenly.
 */
package com.renmefen.rental.presentation.ui.module.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.renmefen.bipi.R
import com.renmefen.bipi.R.id as ViewIds
import com.renmefen.rental.domain.entity.BannerItem
import com.renmefen.rental.presentation.ui.widget.TypefaceButton
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView
import com.renmefen.rental.presentation.util.image.ImageLoader
import com.renmefen.rental.presentation.util.weight
import javax.inject.Inject

class TutorialPagerAdapter @Inject constructor(private val tutorialPresenter: TutorialPresenter, private val imageLoader: ImageLoader) : PagerAdapter() {
    /**
     * `getCount`, `instantiateItem` and `getPageTitle` all read this list by position, so every
     * position the pager passes must be below its size.
     */
    var items = listOf<BannerItem>()

    override fun getCount() = items.size

    /**
     * `instantiateItem` returns the inflated layout itself as the key, so an identity check is
     * enough to match a page to its key.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is not attached here because it is added to the parent explicitly just before
        // it is returned.
        val layout = inflater.inflate(R.layout.layout_item_tutorial, parent, false)
        val item = items[position]

        layout.findViewById<TypefaceTextView>(ViewIds.tv_tutorial_title).text = item.title
        layout.findViewById<TypefaceTextView>(ViewIds.tv_tutorial_description).text = item.subtitle
        imageLoader.load(item.image, layout.findViewById<ImageView>(ViewIds.iv_tutorial_image))
        // The logo is hidden on every page, whatever the item.
        layout.findViewById<ImageView>(ViewIds.iv_bipi_logo).visibility = View.GONE
        // Both listeners are attached on every page, but they can only be tapped on featured
        // items, where the buttons are visible.
        layout.findViewById<TypefaceButton>(ViewIds.btn_sign_up).visibility = if (item.isFeatured) View.VISIBLE else View.GONE
        layout.findViewById<TypefaceButton>(ViewIds.btn_sign_up).setOnClickListener { tutorialPresenter.skipToSignUp() }
        layout.findViewById<TypefaceButton>(ViewIds.btn_login).visibility = if (item.isFeatured) View.VISIBLE else View.GONE
        layout.findViewById<TypefaceButton>(ViewIds.btn_login).setOnClickListener { tutorialPresenter.onLoginClicked() }

        if (item.isFeatured) {
            // Featured pages give the text side more room (0.6) than the image (0.4).
            layout.findViewById<LinearLayout>(ViewIds.ll_image_container).weight(0.4f)
            layout.findViewById<RelativeLayout>(ViewIds.ll_text_container).weight(0.6f)
            val textView = layout.findViewById<TypefaceTextView>(ViewIds.tv_tutorial_description)
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            // A 130dp bottom margin, converted to pixels, leaves room under the description for
            // the button row.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                    com.mikepenz.iconics.utils.Utils.convertDpToPx(textView.context, 130.0f))
            textView.layoutParams = params
            // Move the buttons below the description once it has been laid out
            layout.findViewById<TypefaceTextView>(ViewIds.tv_tutorial_description).post {
                // The `bottom` value is 0 until layout has run, which is why this is posted. For
                // example, a description ending at 600px moves the container down 600px from its
                // laid-out position.
                layout.findViewById<LinearLayout>(ViewIds.ll_buttons_container).translationY =
                        layout.findViewById<TypefaceTextView>(ViewIds.tv_tutorial_description).bottom.toFloat()
            }
        } else {
            layout.findViewById<LinearLayout>(ViewIds.ll_image_container).weight(0.5f)
            layout.findViewById<RelativeLayout>(ViewIds.ll_text_container).weight(0.5f)
        }
        parent.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The key is the view added in `instantiateItem`, so the cast recovers it for removal.
        collection.removeView(view as View?)
    }

    override fun getPageTitle(position: Int) = items[position].title
}
