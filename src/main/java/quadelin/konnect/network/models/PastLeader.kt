/*
 * One past-leader record parsed from JSON; every field is nullable and defaults to null.
 */
package quadelin.konnect.network.models

data class PastLeader(
    var ID: String? = null,
    var Years: String? = null,
    var PRESIDENT: String? = null,
    var SECRETORY: String? = null
)
