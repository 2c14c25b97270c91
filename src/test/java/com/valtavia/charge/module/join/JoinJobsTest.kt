/*
 * Exercises the join and cooperation applications. The join test seeds an existing application, so
 * the form must arrive prefilled. It then round-trips JoinTypeActivity through a hand-delivered
 * activity result and submits the form. The cooperation test fills one apply form, uploads three
 * gallery images through `pickImage` and submits. It then reopens CooperationActivity, whose
 * per-type message link leads to ContractActivity, where one more upload completes the contract.
 * Each outcome is checked in the stub state: `joinApplies`, `cooperations` and `uploads`.
 */
package com.valtavia.charge.module.join

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.dialog.SelectImageDialog
import com.valtavia.charge.module.main.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.JoinApply

class JoinJobsTest : AppTest() {

    /**
     * A shorthand that returns any view by id as a plain `View`.
     */
    private fun <A : Activity> A.view(id: Int): View = findViewById(id)

    /** Picks a picture from the gallery through SelectImageDialog, opened by tapping [slot]. */
    private fun pickImage(act: FragmentActivity, slot: View) {
        // Writes a real 60x40 RGB PNG, so the picked Uri points at an image that can actually be
        // decoded and uploaded.
        val png = File.createTempFile("pick", ".png").apply { ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Granted up front, so any permission check made by the picker dialog passes instead of
        // raising a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        slot.click()
        // The picker is a dialog fragment in the activity's fragment manager; `first()` throws if
        // tapping the slot did not show it.
        act.supportFragmentManager.fragments.filterIsInstance<SelectImageDialog>().first().requireView().findViewById<View>(R.id.tvPhoto).click()
        // Robolectric records the gallery intent started for result; the same intent is passed
        // back so the result reaches the matching request.
        val pick = shadowOf(act).nextStartedActivityForResult
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        settle(400)
    }

    @Test
    fun joinIsPrefilledTakesTheChosenTypesBackAndApplies() {
        loginAs()
        // Clears user 1's applications and seeds exactly one, so the `single` lookup after submit
        // sees only what the form saved.
        state.joinApplies.removeAll { it.userId == 1 }
        state.joinApplies += JoinApply(70, 1, "张三", "13800000001", "杭州市西湖区文三路", listOf(2))
        val main = launch<MainActivity>().get()
        main.view(R.id.tvMy).click()
        main.view(R.id.llJoin).click()
        val join = launch<JoinActivity>(nextStarted()!!).get()
        // Waiting for the types text means the prefill request has returned before the name field
        // is checked.
        waitUntil { join.findViewById<TextView>(R.id.tvTypes).text == "社区合伙人" }
        assertEquals("张三", join.findViewById<EditText>(R.id.etName).text.toString())

        join.view(R.id.llSelectType).click()
        val forTypes = shadowOf(join).nextStartedActivityForResult
        val types = launch<JoinTypeActivity>(forTypes.intent).get()
        settle()
        // Tapping the first type adds it to the prefilled one; both the joined text and the saved
        // list [1, 2] place it before the prefilled type.
        types.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        types.view(R.id.btnConfirm).click()
        assertEquals(Activity.RESULT_OK, shadowOf(types).resultCode)
        // The result is read from JoinTypeActivity's shadow and delivered to JoinActivity by hand,
        // because the two were launched separately.
        shadowOf(join).receiveResult(forTypes.intent, Activity.RESULT_OK, shadowOf(types).resultIntent)
        assertEquals("充电桩加盟,社区合伙人", join.findViewById<TextView>(R.id.tvTypes).text.toString())

        join.findViewById<EditText>(R.id.etAddress).setText("杭州市西湖区文三路100号")
        settle()
        join.view(R.id.btnConfirm).click()
        // The form finishing is the sign that the submit succeeded.
        waitUntil { join.isFinishing }
        // `single` fails if the submit left zero, or more than one, application for user 1.
        val apply = state.joinApplies.single { it.userId == 1 }
        assertEquals(listOf(1, 2), apply.joinTypes)
        assertEquals("杭州市西湖区文三路100号", apply.address)
    }

    @Test
    fun cooperationAppliesWithThreeUploadsAndEachLinkOpensItsOwnContract() {
        loginAs()
        state.cooperations.removeAll { it.userId == 1 }
        val coop = launch<CooperationActivity>(intent(CooperationActivity::class.java)).get()
        settle()
        // The fifth cooperation entry is tapped; the saved record is expected to carry type 4.
        coop.view(R.id.llCooperation5).click()
        val apply = launch<CooperationTypeActivity>(nextStarted()!!).get()
        assertTrue(apply.shows("省代理商入驻"))
        apply.findViewById<EditText>(R.id.etAddress).setText("浙江省杭州市")
        apply.findViewById<EditText>(R.id.etContact).setText("张三")
        apply.findViewById<EditText>(R.id.etPhone).setText("13800000001")
        listOf(R.id.ivUpload1, R.id.ivUpload2, R.id.ivUpload3).forEach { pickImage(apply, apply.view(it)) }
        // Confirming only after the third upload has set `imageUrl3` ensures that all three URLs
        // exist when the form is sent.
        waitUntil { apply.imageUrl3 != null }
        apply.view(R.id.btnConfirm).click()
        waitUntil { apply.isFinishing }
        val c = state.cooperations.single { it.userId == 1 }
        assertEquals(4, c.type)
        // Each URL's last path segment must be a key in `state.uploads`, showing the file went
        // through the stub's upload; the URL itself is the assertion message.
        listOf(c.urlLicence, c.urlId, c.urlShop).forEach { assertTrue(it, state.uploads.containsKey(it.substringAfterLast('/'))) }

        val again = launch<CooperationActivity>(intent(CooperationActivity::class.java)).get()
        // After applying, only this type's message link becomes visible; the neighbouring type's
        // stays GONE.
        waitUntil { again.view(R.id.tvMessage5).visibility == View.VISIBLE }
        assertEquals(View.GONE, again.view(R.id.tvMessage4).visibility)
        again.view(R.id.tvMessage5).click()
        val contract = launch<ContractActivity>(nextStarted()!!).get()
        settle()
        pickImage(contract, contract.view(R.id.ivUpload))
        waitUntil { contract.imageUrl != null }
        contract.view(R.id.btnConfirm).click()
        waitUntil { contract.isFinishing }
        // `c` is the object held in `state.cooperations`, so the status written by the contract
        // submit is read without a fresh lookup.
        assertEquals(3, c.status)
        assertTrue(state.uploads.containsKey(c.urlContract.substringAfterLast('/')))
    }
}
