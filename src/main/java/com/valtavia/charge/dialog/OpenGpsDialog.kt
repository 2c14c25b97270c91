package com.valtavia.charge.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valtavia.charge.databinding.OpenGpsDialogBinding
import com.valtavia.charge.utils.LocationUtils
import com.valtavia.charge.utils.LocationUtils.openGPSSetting
import com.valtavia.charge.utils.singleClick

/**
 * Asks to turn GPS on. The callback gets false on cancel, or whether GPS is on after the
 * location settings screen returns.
 */
class OpenGpsDialog : DialogFragment() {
    private var callBack: (Boolean) -> Unit = {}
    private lateinit var binding: OpenGpsDialogBinding

    fun setCallBack(callBack: (Boolean) -> Unit): OpenGpsDialog {
        this.callBack = callBack
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OpenGpsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback must run exactly once, so back and outside taps don't close it.
        isCancelable = false
        binding.tvCancel.singleClick {
            dismiss()
            callBack(false)
        }
        binding.tvConfirm.singleClick { openGPSSetting(GPS_REQUEST) }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GPS_REQUEST) {
            dismiss()
            callBack(LocationUtils.isOpenGps())
        }
    }

    companion object {
        private const val GPS_REQUEST = 1001
    }
}
