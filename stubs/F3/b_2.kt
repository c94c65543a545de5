// Stand-in for the permission callback.
package F3

interface b_2 {
    fun b(needPermissions: List<String>)
    fun g(deniedPermissions: ArrayList<String>, grantedPermissions: ArrayList<String>, needPermissions: ArrayList<String>)
}
