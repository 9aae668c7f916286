/*
 * Adapter that binds each LanguageItem's flag, name and selected mark into a row. The list is
 * shared with the caller and changed in place on tap, so the caller's items already hold the new
 * selection when the listener runs.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import preferences.LanguageItem;

import java.util.List;

/**
 * Rows of the language picker. A tap marks that row as the only selected one and tells the
 * listener, which redraws the list.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Not copied. Selection changes made here are visible to whoever passed the list in.
     */
    List<LanguageItem> languages;
    Context context;
    LanguageSelectListener listener;

    public interface LanguageSelectListener {
        void onLanguageSelected(LanguageItem language);
    }

    public LanguageAdapter(List<LanguageItem> languages, Context context, LanguageSelectListener listener) {
        this.languages = languages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.language_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem language = languages.get(position);
        holder.flag.setImageResource(language.image);
        holder.name.setText(language.name);
        // INVISIBLE rather than GONE keeps the tick's space, so row layout does not shift when
        // selection changes.
        holder.selected.setVisibility(language.selected ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind, replacing the listener from the row's previous item, so a recycled
        // row acts for the language it now shows.
        holder.itemView.setOnClickListener(v -> {
            for (LanguageItem item : languages) {
                // Compares by reference, so exactly one item ends up selected. For example,
                // tapping the third of five leaves only the third true, even if another item has
                // equal fields.
                item.selected = item == language;
            }
            // Called after the flags are updated, so the listener receives an item that is already
            // marked selected.
            listener.onLanguageSelected(language);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        ImageView flag;
        TextView name;
        ImageView selected;

        public LanguageViewHolder(View view) {
            super(view);
            // Looked up once per holder and reused on every bind.
            flag = view.findViewById(R.id.flag);
            name = view.findViewById(R.id.language_name);
            selected = view.findViewById(R.id.selected);
        }
    }
}
