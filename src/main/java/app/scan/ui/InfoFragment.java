/*
 * Shows the info item layout in the same way: it inflates the binding, initializes ViewSizer,
 * sizes the icon with it and returns the root. onCreate only calls super.
 */
package app.scan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import util.ViewSizer;

import app.databinding.InfoItemBinding;

public class InfoFragment extends Fragment {

    InfoItemBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        binding = InfoItemBinding.inflate(inflater,container,false);

        ViewSizer.init(requireContext());

        ViewSizer.setSize(binding.icon, 1080, 1140, true);

        return binding.getRoot();
    }

    /**
     * No state is created here; every view is set up in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
