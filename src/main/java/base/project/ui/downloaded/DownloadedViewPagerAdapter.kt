/*
 * Backs a fragment pager with pages added through addFragment, which appends the fragment and its
 * title together, so index i in both lists belongs to the same page.
 */
package base.project.ui.downloaded

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DownloadedViewPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    private val mFragmentTitleList: ArrayList<String> = ArrayList()

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Returns the stored instance itself; FragmentPagerAdapter calls this only when it has no
     * fragment for that position yet.
     */
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }

    fun addFragment(
        fragment: Fragment,
        title: String
    ) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }
}
