/*
 * Declares a NullParser typed to WalletBean; wallet() treats its result as possibly null.
 */
package com.valtavia.charge.module.user.vm

import com.valtavia.charge.bean.WalletBean
import com.valtavia.charge.net.NullParser

class WalletBeanParser : NullParser<WalletBean>()
