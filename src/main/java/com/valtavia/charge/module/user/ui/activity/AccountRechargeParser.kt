/*
 * Narrows the shared response parser to AccountRechargeBean for the recharge-page data request.
 */
package com.valtavia.charge.module.user.ui.activity

import com.valtavia.charge.bean.AccountRechargeBean
import com.valtavia.charge.net.ResponseParser

class AccountRechargeParser : ResponseParser<AccountRechargeBean>()
