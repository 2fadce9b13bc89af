/*
 * Shows a swipeable preview of a list of images passed in through the launching intent, optionally
 * lets the user delete them, and reports the deleted images' original indices back to the caller.
 * onCreate reads the list, start position and mode, maps each original index to its path in a
 * SparseArray, and wires the pager to the inner PreviewAdapter, which loads each page with Glide
 * into a PhotoView. Page changes update mCurrentPosition and the "n/total" title, while swiping or
 * tapping a photo hides the title and bottom bars. The adapter holds the same list object as
 * mImageInfos, so a deletion shrinks both; onFinish returns the collected indices with RESULT_OK,
 * otherwise the preset RESULT_CANCELED stands.
 */
package com.elledor.ui.image.album

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.githang.statusbar.StatusBarCompat
import com.elledor.baseui.dialog.DLMDialog
import com.elledor.baseui.widgets.DepthPagerTransformer
import com.elledor.ui.image.BaseActivity
import com.elledor.ui.image.R
import com.elledor.ui.image.album.widget.MyViewPager
import com.elledor.ui.image.bean.ImageInfo

import java.util.Locale

import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * 本地图片预览
 */

class ImagePreviewActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {
    private var mImageInfos = ArrayList<ImageInfo>()// 全部图片
    private var mCurrentPosition: Int = 0// 本页数据的位置
    private var mIsFullScreen = false// 是否已经是FullScreen状态
    /**
     * Holds original intent indices, not current pager positions, because the adapter list shrinks
     * and shifts after each deletion.
     */
    private var mDeletePostionList = ArrayList<Int>()// 需要删除图片的位置集合
    private lateinit var mAdapter: PreviewAdapter
    private lateinit var mRequestManager: RequestManager
    /**
     * Maps each original index to its path and is never changed after onCreate, so a path can
     * always be traced back to where it sat in the caller's list.
     */
    private lateinit var mSrcImageArray: SparseArray<String>

    companion object {
        // 查看大图时候的显示模式,只读模式(仅查看)和可删除模式
        const val PREVIEW_TYPE_ONLY = 0
        const val PREVIEW_TYPE_DELETE = 1

        const val EXTRA_CURRENT_POSITION = "extra_current_position"
        const val EXTRA_PREVIEW_TYPE = "extra_preview_type"
        const val EXTRA_IMAGE_LIST = "extra_image_list"
        const val EXTRA_DELETE_LIST = "extra_delete_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_preview)
        StatusBarCompat.setTranslucent(window, true)

        // The adapter is later built on this same list object, so removals through the adapter
        // also change mImageInfos and the title total.
        mImageInfos = intent.getParcelableArrayListExtra(EXTRA_IMAGE_LIST)
        mCurrentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0)
        val previewModel = intent.getIntExtra(EXTRA_PREVIEW_TYPE, PREVIEW_TYPE_ONLY)// 0 表示只读模式
        mSrcImageArray = SparseArray(mImageInfos.size)
        // 所有原始
        for (i in 0 until mImageInfos.size) {
            val imgInfo = mImageInfos[i]// 原始图片
            mSrcImageArray.put(i, imgInfo.path)
        }
        // 点击回退
        findViewById<ImageView>(R.id.iv_preview_back).setOnClickListener(this)
        // 根据模式判断删除按钮是否显示
        if (previewModel == PREVIEW_TYPE_ONLY) {// 只读模式不显示
            findViewById<TextView>(R.id.iv_preview_delete).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.iv_preview_delete).visibility = View.VISIBLE
            findViewById<TextView>(R.id.iv_preview_delete).setOnClickListener(this)
        }
        mRequestManager = Glide.with(this)
        mAdapter = PreviewAdapter(mImageInfos)
        findViewById<MyViewPager>(R.id.preview_viewpager).adapter = mAdapter
        findViewById<MyViewPager>(R.id.preview_viewpager).addOnPageChangeListener(this)
        findViewById<MyViewPager>(R.id.preview_viewpager).setPageTransformer(true, DepthPagerTransformer())
        // Keeps only one page on each side alive; pages farther away go through destroyItem.
        findViewById<MyViewPager>(R.id.preview_viewpager).offscreenPageLimit = 1
        findViewById<MyViewPager>(R.id.preview_viewpager).currentItem = mCurrentPosition
        setTitle()
        // Default result, so leaving without deleting anything reports a cancel.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 滑动时进入全屏
        if (positionOffset > 0 && !mIsFullScreen) {
            fullScreen()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        mCurrentPosition = position
        setTitle()
    }

    override fun onClick(v: View?) {
        if (v == null)
            return
        if (v.id == R.id.iv_preview_back) {
            onFinish()
        } else if (v.id == R.id.iv_preview_delete) {// 删除
            DLMDialog.with(this).setTitle("提示").setMessage("将删除这张照片").setPositiveButton(R.string.ui_ok, { dialog, _ ->
                dialog.dismiss()
                // 删除图片
                val imgSrc = mAdapter.getItem(mCurrentPosition).path
                // 删除原始
                val position = mSrcImageArray.indexOfValue(imgSrc)
                // Example with five images: deleting pager position 1 records key 1; the adapter
                // then holds originals 0, 2, 3, 4, so deleting position 1 again finds the path of
                // original 2 and records key 2.
                val key = mSrcImageArray.keyAt(position)
                mDeletePostionList.add(key)
                // When the last image is being deleted the activity finishes with the list so far
                // plus this key.
                if (mAdapter.count == 1) {
                    onFinish()
                }
                mAdapter.remove(mCurrentPosition)
                // Read back from the pager, which rebuilds its pages after notifyDataSetChanged
                // and may have moved to a different position once the list shrank.
                mCurrentPosition = findViewById<MyViewPager>(R.id.preview_viewpager).currentItem
                setTitle()
            }).setNegativeButton(R.string.ui_cancel, null).build().show(this)
        }
    }

    private fun setTitle() {
        // mCurrentPosition is zero-based, so the display adds one; e.g. page index 1 of 5 shows
        // "2/5", and after deleting it shows "2/4".
        val title = String.format(Locale.CHINA, "%d/%d", mCurrentPosition + 1, mImageInfos.size)
        findViewById<TextView>(R.id.tv_preview_title).text = title
    }

    private fun toggleFullScreen() {
        if (!mIsFullScreen) {
            fullScreen()
        } else {
            hideFullScreen()
        }
    }

    private fun fullScreen() {
        mIsFullScreen = true
        // Hide all the titles and the bottom bar 隐藏底部标签按钮
        findViewById<RelativeLayout>(R.id.rl_preview_title).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_preview_bottom).visibility = View.GONE
    }

    private fun hideFullScreen() {
        mIsFullScreen = false

        findViewById<RelativeLayout>(R.id.rl_preview_title).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_preview_bottom).visibility = View.VISIBLE
    }

    private fun onFinish() {
        // Nothing deleted, so the RESULT_CANCELED set in onCreate remains the result.
        if (mDeletePostionList.size == 0) {
            finish()
            return
        }
        val intent = Intent()
        // Sends the original indices in deletion order; the caller's list is untouched by this
        // activity.
        intent.putIntegerArrayListExtra(EXTRA_DELETE_LIST, mDeletePostionList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Routed through onFinish so the back key also returns any deletions instead of the plain
     * cancel.
     */
    override fun onBackPressed() {
        onFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mImageInfos.clear()
        // Drops Glide's in-memory cache for the whole app, not just this screen's images.
        Glide.get(applicationContext).clearMemory()
        mRequestManager.onDestroy()
    }

    //**************************************************************************
    // Adapter
    //**************************************************************************
    private inner class PreviewAdapter(val mData: ArrayList<ImageInfo>) : PagerAdapter() {

        private val mInflater: LayoutInflater = layoutInflater
        /**
         * Overwritten on each instantiateItem, so it refers only to the most recently created
         * page's attacher; each page keeps its own attacher alive through its PhotoView.
         */
        private lateinit var mAttacher: PhotoViewAttacher

        fun remove(position: Int) {
            mData.removeAt(position)
            // Combined with getItemPosition returning POSITION_NONE, this makes the pager discard
            // and recreate every live page so none keeps showing a removed image.
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return mData.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = mInflater.inflate(R.layout.item_image_preview, container, false)
            val image = itemView.findViewById<View>(R.id.preview_photoview) as PhotoView
            val mLoadingBar = itemView.findViewById<View>(R.id.loading_bar) as ProgressBar

            // Tapping the photo goes to PhotoTapListener, which toggles the title and bottom bars.
            mAttacher = PhotoViewAttacher(image)
            mAttacher.setOnPhotoTapListener(PhotoTapListener())

            val path = mData[position].path

            mLoadingBar.visibility = View.VISIBLE
            val options = RequestOptions()
            options.fitCenter()
            mRequestManager
                    .load(path)
                    .apply(options)
                    .thumbnail(0.2f)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            mLoadingBar.visibility = View.GONE
                            // Returning false lets Glide still set the drawable on the target; the
                            // listener only hides the spinner.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            mLoadingBar.visibility = View.GONE
                            // Returning false keeps Glide's normal failure handling; the spinner
                            // is hidden either way.
                            return false
                        }
                    })
                    .into(image)

            container.addView(itemView)
            // The inflated page view itself is the key object, which is why isViewFromObject
            // compares by identity.
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
            mRequestManager.clear(view)
        }

        override fun getItemPosition(`object`: Any): Int {
            // 数据变化时重建所有页面
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Used with pager positions, which index the current, shrunken list rather than the
         * caller's original order.
         */
        fun getItem(currentItem: Int): ImageInfo {
            return mData[currentItem]
        }
    }

    // The listener and callback for PhotoViewAttacher
    private inner class PhotoTapListener : PhotoViewAttacher.OnPhotoTapListener {
        override fun onPhotoTap(view: View, x: Float, y: Float) {
            // Shared toggle on the activity, so any page's tap flips the same full-screen state.
            toggleFullScreen()
        }
    }
}
