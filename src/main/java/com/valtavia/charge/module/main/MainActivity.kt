/*
 * Hosts four tab fragments (home, mall, cart, my) in one container and switches between them with
 * show/hide transactions while swapping each tab's icon. onCreate wires the tab clicks, creates or
 * recovers the fragments, listens for tab requests on the "homeIndex" event, and then handles
 * location permission. showIndex holds the visible tab; showFragment, onSaveInstanceState and
 * onRestoreInstanceState all read or write it. The cart and my tabs open only after a login check.
 */
package com.valtavia.charge.module.main

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityMainBinding
import com.valtavia.charge.module.charge.ui.activity.QrCodeActivity
import com.valtavia.charge.module.home.HomeFragment
import com.valtavia.charge.module.mall.fragment.CartFragment
import com.valtavia.charge.module.mall.fragment.MallFragment
import com.valtavia.charge.module.user.ui.fragment.MyFragment
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.rxSingleClick
import com.jeremyliao.liveeventbus.LiveEventBus

class MainActivity : ViewActivity<ActivityMainBinding>() {
    val vm: MainViewModle by viewModels()
    /**
     * Order must match icons, selIcons and ivTabs, since showFragment uses one index 0..3 across
     * all four.
     */
    lateinit var fragment: List<Fragment>;
    /**
     * -1 means no tab is shown yet; showFragment ignores a request for -1.
     */
    var showIndex = -1;
    val icons = arrayOf(
        R.mipmap.home_home_iocn,
        R.mipmap.home_mall_icon,
        R.mipmap.home_cart_icon,
        R.mipmap.home_my_icon
    )
    val selIcons = arrayOf(
        R.mipmap.home_home_sel_iocn,
        R.mipmap.home_mall_sel_icon,
        R.mipmap.home_cart_sel_icon,
        R.mipmap.home_my_sel_icon
    )
    /**
     * Built on first use, from whatever binding holds at that moment.
     */
    val ivTabs by lazy {
        arrayOf<ImageView>(
            binding.ivHome,
            binding.ivMall,
            binding.ivCart,
            binding.ivMy,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immerseStatusBar()
        initViewModel(vm)
        initView()
        initFragment()

        // Other screens can post a tab index here to switch tabs; the observer is bound to this
        // activity's lifecycle.
        LiveEventBus.get("homeIndex",Int::class.java).observe(this){
            showFragment(it)
        }
        // The dialog is considered only when neither coarse nor fine location is granted; either
        // grant loads location directly.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            val sp = getSharedPreferences("permissions", MODE_PRIVATE)
            val denyLocationPermission = sp.getBoolean("denyLocationPermission",false)
            // After one refusal, the saved flag skips the dialog on every later launch.
            if(denyLocationPermission){
                vm.noLocationPermission()
            }else{
                AlertDialog.Builder(this)
                    .setTitle("位置权限使用说明")
                    .setMessage("我们需要获取您的地理位置权限,获取地理位置信息，用于推荐附近的充电站。")
                    .setPositiveButton("确定") { _, _ ->
                        vm.loadLocation(this)
                    }
                    .setNegativeButton("取消") { _, _ ->
                        vm.noLocationPermission()
                        sp.edit {
                            putBoolean("denyLocationPermission",true)
                        }
                    }
                    .setCancelable(false)
                    .show()
            }
        } else
            vm.loadLocation(this)

    }

    private fun initFragment() {
        // After recreation the FragmentManager already holds the restored tabs, so reusing them
        // avoids adding a second copy of each.
        fragment = supportFragmentManager.fragments.filter {
            it is HomeFragment || it is MallFragment || it is CartFragment || it is MyFragment
        }.toMutableList()
        // Only on a fresh start are the tabs added and tab 0 shown; after recreation
        // onRestoreInstanceState picks the tab.
        if (fragment.size == 0) {
            val addFragment = mutableListOf<Fragment>(
                HomeFragment(),
                MallFragment(),
                CartFragment(),
                MyFragment()
            )

            supportFragmentManager.beginTransaction().apply {
                addFragment.forEach {
                    add(R.id.framelayout, it)
                }
            }.commit()

            fragment = addFragment
            showFragment(0)
        }
    }

    private fun initView() {
        binding.tvHome.rxSingleClick(this).subscribe {
            showFragment(0)
        }
        binding.tvMall.rxSingleClick(this).subscribe {
            showFragment(1)
        }

        binding.tvCart.rxSingleClick(this).subscribe {
            showFragment(2)
        }

        binding.tvMy.rxSingleClick(this).subscribe {
            showFragment(3)
        }

        binding.ivHome.rxSingleClick(this).subscribe {
            showFragment(0)
        }
        binding.ivMall.rxSingleClick(this).subscribe {
            showFragment(1)
        }

        binding.ivCart.rxSingleClick(this).subscribe {
            showFragment(2)
        }

        binding.ivMy.rxSingleClick(this).subscribe {
            showFragment(3)
        }

        binding.ivQrcode.rxSingleClick(this).subscribe {
            jumpQrCode()
        }

        binding.tvQrcode.rxSingleClick(this).subscribe {
            jumpQrCode()
        }
    }

    private fun jumpQrCode() {
        // Ignores the click unless isFast() returns true, then requires login before opening the
        // scanner.
        if (!isFast()) return
        if (UserUtils.isLoginAndToLogin(this))
            startActivity(QrCodeActivity::class.java)
    }

    private fun showFragment(index: Int) {
        // Tapping the already visible tab does nothing.
        if (showIndex != index && index != -1) {
            if (index == 2 || index == 3) {
                // If login fails, the function returns early, so showIndex and the icons stay on
                // the previous tab.
                if (!UserUtils.isLoginAndToLogin(this)) {
                    return
                }
            }
            val transaction =
                supportFragmentManager.beginTransaction()
            // Example: index 1 shows fragment[1] with selIcons[1], and hides 0, 2 and 3 with their
            // plain icons.
            for (i in 0..3) {
                if (i == index) {
                    transaction.show(fragment[index])
                    ivTabs[index].setImageResource(selIcons[index])
                } else {
                    transaction.hide(fragment[i])
                    ivTabs[i].setImageResource(icons[i])
                }
            }
            // Runs at once so showIndex matches what is on screen; state loss is allowed so a
            // switch arriving after state is saved does not throw.
            transaction.commitNowAllowingStateLoss()
            showIndex = index
            // Passes true only for the cart tab and false for every other tab.
            setStatusBarTextColor(index == 2);
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("showIndex", showIndex)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // apply returns the saved Int unchanged while resetting showIndex, so showFragment does
        // not skip the saved tab as already shown; a missing key gives 0.
        val index = savedInstanceState.getInt("showIndex").apply {
            showIndex = -1
        }
        showFragment(index)
    }

}
