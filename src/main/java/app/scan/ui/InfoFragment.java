package app.scan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import display.ViewSizer;

import app.databinding.InfoItemBinding;

public class InfoFragment extends Fragment {

    InfoItemBinding binding;

    @Nullable
    @Override
    public View v0(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Passing false leaves the inflated root unattached to the container; it is returned below
        // instead.
        binding = InfoItemBinding.inflate(inflater,container,false);

        ViewSizer.applyFullscreen(r1());

        // The icon is sized against a 1080 by 1140 design reference.
        ViewSizer.scaleToDesign(binding.icon, 1080, 1140, true);

        return binding.getRoot();
    }

    @Override
    public void r0(@Nullable Bundle savedInstanceState) {
        super.r0(savedInstanceState);


    }
}
