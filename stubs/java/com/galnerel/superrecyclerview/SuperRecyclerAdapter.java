// Stand-in for superrecyclerview's SuperRecyclerAdapter: a RecyclerView adapter that inflates each
// element's @LayoutResource row and fills it from the element's @BindField getters; only the
// members this app calls. (This package's R is not used here: the ids
// come from the app's annotations.)
package com.galnerel.superrecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperRecyclerAdapter<T> extends RecyclerView.Adapter<SuperRecyclerAdapter.RowHolder> {

    private final List<T> elements = new ArrayList<>();
    private final SparseArray<ViewClickListener<T>> clickListeners = new SparseArray<>();
    private final Map<Class<?>, List<Method>> bindings = new HashMap<>();

    /** Attaches itself to the list, giving it a vertical LinearLayoutManager when it has none. */
    public SuperRecyclerAdapter(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
    }

    public void addElement(T element) {
        elements.add(element);
        notifyItemInserted(elements.size() - 1);
    }

    /** Copies the elements, so the caller's list stays its own. */
    public void addElements(List<? extends T> newElements) {
        int start = elements.size();
        elements.addAll(newElements);
        notifyItemRangeInserted(start, newElements.size());
    }

    public void clearData() {
        elements.clear();
        notifyDataSetChanged();
    }

    /** A click on the view with viewId in any row calls listener with that row's element. */
    public void addClickOnViewListener(int viewId, ViewClickListener<T> listener) {
        clickListeners.put(viewId, listener);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    /** The view type is the element's row layout id. */
    @Override
    public int getItemViewType(int position) {
        Class<?> type = elements.get(position).getClass();
        LayoutResource layout = type.getAnnotation(LayoutResource.class);
        if (layout == null) {
            throw new IllegalStateException(type.getName() + " has no @LayoutResource");
        }
        return layout.value();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        T element = elements.get(position);
        View row = holder.itemView;
        for (Method getter : bindingsOf(element.getClass())) {
            BindField field = getter.getAnnotation(BindField.class);
            View view = row.findViewById(field.id());
            if (view != null) {
                bind(view, field.type(), read(getter, element));
            }
        }
        for (int i = 0; i < clickListeners.size(); i++) {
            View view = row.findViewById(clickListeners.keyAt(i));
            if (view == null) {
                continue;
            }
            final ViewClickListener<T> listener = clickListeners.valueAt(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getAdapterPosition();
                    if (at != RecyclerView.NO_POSITION) {
                        listener.onViewClick(v, at, elements.get(at));
                    }
                }
            });
        }
    }

    private List<Method> bindingsOf(Class<?> type) {
        List<Method> getters = bindings.get(type);
        if (getters == null) {
            getters = new ArrayList<>();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(BindField.class) && method.getParameterTypes().length == 0) {
                    method.setAccessible(true);
                    getters.add(method);
                }
            }
            bindings.put(type, getters);
        }
        return getters;
    }

    private static Object read(Method getter, Object element) {
        try {
            return getter.invoke(element);
        } catch (InvocationTargetException e) {
            // The getter's own failure, as the app's comments expect it to surface.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void bind(View view, BindField.Type type, Object value) {
        switch (type) {
            case IMAGE:
                // An Integer is a drawable id; a String is an address, and nothing is fetched here.
                if (value instanceof Integer && view instanceof ImageView) {
                    ((ImageView) view).setImageResource((Integer) value);
                }
                break;
            case CHECKED:
                if (view instanceof Checkable) {
                    ((Checkable) view).setChecked(isTrue(value));
                }
                break;
            case GONE:
                view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                if (view instanceof TextView) {
                    ((TextView) view).setText(String.valueOf(value));
                }
                break;
        }
    }

    /** A Boolean as it is, a number as non-zero (the app passes 0 for unchecked). */
    private static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return false;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
