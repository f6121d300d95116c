/*
 * Shows the saved browser tabs in a two-column grid and hands a chosen or new tab back to
 * MainActivity. onCreate reads every tab from the AppDatabase tab DAO, notes which one carries the
 * selected flag, and passes the list to TabAdapter. A tab tap and the new-tab button each rewrite
 * the stored selection before calling openTab. openTab resets MainActivity.currentTab, sends the
 * link as the "linkLoad" extra and finishes this screen, so each path leaves the activity.
 */
package com.video.downloader.allvideodownloader.manager.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ui.LocaleHelper
import app.media.list.TabAdapter
import app.screens.ImmersiveActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.downloader.allvideodownloader.manager.MainActivity
import com.video.downloader.allvideodownloader.manager.R
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase
import popup.TabMenuPopup
import model.TabItem

class NewTabActivity : ImmersiveActivity() {
    lateinit var tabList: RecyclerView
    lateinit var newTabButton: LinearLayout
    lateinit var iconMenu: ImageView
    lateinit var adapter: TabAdapter
    lateinit var menuPopup: TabMenuPopup

    @JvmField @JvmSuppressWildcards
    var tabs: List<TabItem> = ArrayList()

    var selectedTab: TabItem? = null
    @JvmField
    var selectedIndex = 0
    @JvmField
    var selectedTabId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLanguage(this)

        super.onCreate(savedInstanceState)

        val bundle = Bundle()
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("tab_list_view", bundle)
        Log.e("ccccc", "onPageSelected: " + "tab_list_view")

        setContentView(R.layout.activity_new_tab)

        tabList = findViewById(R.id.rv_new_tab)
        newTabButton = findViewById(R.id.ll_new_tab)
        iconMenu = findViewById(R.id.iv_menu)

        // The DAO result is cast to List<TabItem>; a different runtime list type fails here with a
        // ClassCastException.
        tabs = AppDatabase.getInstance(this).getTabDao().getAll() as List<TabItem>
        // If several tabs have selectTab == 1, the last one wins; if none has it, selectedIndex
        // and selectedTabId keep their default 0.
        for (i in tabs.indices) {
            if (tabs[i].selectTab == 1) {
                selectedIndex = i
                selectedTabId = tabs[i].id
            }
        }

        adapter = TabAdapter(this, tabs, object : NewTabActivityHandler(this) {
            override fun onTabClick(tab: TabItem) {
                // clearSelection runs before selectById, so the clicked tab's selection is the one
                // written last.
                AppDatabase.getInstance(this@NewTabActivity).getTabDao().clearSelection()
                AppDatabase.getInstance(this@NewTabActivity).getTabDao().selectById(tab.id)
                openTab(this@NewTabActivity, tab.linkUrl)
            }
        })

        tabList.layoutManager = GridLayoutManager(this, 2)
        tabList.adapter = adapter

        // Add click listeners
        newTabButton.setOnClickListener {
            // The selection is cleared first, and the inserted TabItem passes 1 in its fourth
            // argument.
            AppDatabase.getInstance(this@NewTabActivity).getTabDao().clearSelection()
            AppDatabase
                .getInstance(this@NewTabActivity)
                .getTabDao()
                .insert(
                    TabItem(
                        resources.getString(R.string.new_tab),
                        "",
                        resources.getString(R.string.index_page),
                        1,
                        0
                    )
                )
            openTab(this@NewTabActivity, resources.getString(R.string.index_page))
        }

        menuPopup = TabMenuPopup(this, object : TabMenuPopup.OnMenuActionListener {
        })

        iconMenu.setOnClickListener {
            // The popup drops below the menu icon, shifted 30 pixels right and 0 down.
            menuPopup.popupWindow.showAsDropDown(iconMenu, 30, 0)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        @JvmStatic
        fun openTab(activity: NewTabActivity, link: String?) {
            // currentTab is reset to 0 before MainActivity starts, so it never keeps a value from
            // an earlier session.
            MainActivity.currentTab = 0
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtra("linkLoad", link)
            }
            activity.startActivity(intent)
            // Finishing means Back from MainActivity does not return to this tab list.
            activity.finish()
        }
    }

}
