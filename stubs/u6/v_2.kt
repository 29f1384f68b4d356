// u6.v_2: androidx.fragment.app.FragmentActivity.
package u6

typealias v_2 = androidx.fragment.app.FragmentActivity
