/*
 * Declares a PageParser typed to ProfitBean, used by account() for paged profit records.
 */
package com.valtavia.charge.module.user.vm

import com.valtavia.charge.bean.ProfitBean
import com.valtavia.charge.net.PageParser

class ProfitPageParser : PageParser<ProfitBean>()
