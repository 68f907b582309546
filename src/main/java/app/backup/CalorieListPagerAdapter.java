/*
 * Serves a fixed list of CalorieListFragment pages to a ViewPager2. Fragments appended through
 * addFragments become the pages in list order, and the page count is the list size.
 */
package app.backup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.evtaza.func.module.calorie.check.CalorieListFragment;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

public class CalorieListPagerAdapter extends FragmentStateAdapter {
    private List<CalorieListFragment> fragments = new ArrayList<>();

    public CalorieListPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of building a new one, so position must be below
        // getItemCount.
        return fragments.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Marks each bound holder as not recyclable, so RecyclerView keeps it instead of reusing
        // it for another page.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void addFragments(List<CalorieListFragment> fragmentList) {
        // A null or empty list is ignored and the existing pages stay as they are.
        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        }
        fragments.addAll(fragmentList);
    }


}
