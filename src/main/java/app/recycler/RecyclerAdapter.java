package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter of the screens; rows are built for the RecyclerView that asks for them.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public abstract RecyclerHolder onCreateViewHolder(RecyclerView recyclerView, int viewType);

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent of an adapter's rows is always its RecyclerView
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
