/*
 * Narrows the shared response parser to a raw String for the recharge order response.
 */
package com.valtavia.charge.module.user.ui.activity

import com.valtavia.charge.net.ResponseParser

class RechargeStringParser : ResponseParser<String>()
