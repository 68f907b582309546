/*
 * Feeds a ViewPager2 from a fixed list of prebuilt picker fragments. The page at position i is the
 * i-th fragment in the list, and the page count is the list size.
 */
package app.backup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melvetro.login.main.widget.imagepicker.ui.LoginMultiImagePickerFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentStateAdapter {
    private List<LoginMultiImagePickerFragment> fragments;

    public ImagePagerAdapter(@NonNull FragmentActivity fragmentActivity, List<LoginMultiImagePickerFragment> list) {
        super(fragmentActivity);
        this.fragments = list;
    }

    @Override
    @NonNull
    public Fragment createFragment(int i) {
        // Returns the instance already held in the list rather than building a new one; a position
        // outside the list throws from List.get.
        return this.fragments.get(i);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
