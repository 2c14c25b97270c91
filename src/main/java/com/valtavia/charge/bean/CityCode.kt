/*
 * Models a region tree: root districts hold DistrictsBeanX entries, each holding DistrictsBean
 * leaves.
 */
package com.valtavia.charge.bean

class CityCode {

    /**
     * Every field at every level defaults to null, so callers must null-check before use.
     */
    var status: String? = null
    var info: String? = null
    var count: String? = null
    var districts: MutableList<DistrictsBeanX>? = null

    class DistrictsBeanX {

        var citycode: String? = null
        var adcode: String? = null
        var name: String? = null
        var districts: MutableList<DistrictsBean>? = null

        /**
         * This leaf level has no districts list, so the nesting ends here.
         */
        class DistrictsBean {
            var citycode: String? = null
            var adcode: String? = null
            var name: String? = null
        }
    }


}
