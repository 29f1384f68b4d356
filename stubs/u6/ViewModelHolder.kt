// u6.ViewModelHolder: another name of u6.v_2, androidx.fragment.app.FragmentActivity.
package u6

typealias ViewModelHolder = androidx.fragment.app.FragmentActivity
