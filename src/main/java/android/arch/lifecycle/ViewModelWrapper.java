package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity-scoped view model that holds other view models by class, so a view model that was
 * built ahead of the activity (a preloaded one) can be handed to every part of that activity.
 * It sits in this package to clear the view models it holds when the activity's store clears it.
 */
public class ViewModelWrapper extends ViewModel {

    private final Map<Class<?>, ViewModel> viewModels = new HashMap<>();

    /**
     * The view model held under this class, or null when none is held.
     */
    public ViewModel get(Class<?> clazz) {
        return viewModels.get(clazz);
    }

    /**
     * Holds the view model under its own class, in place of one held there before.
     */
    public void put(ViewModel viewModel) {
        if (viewModel != null) {
            viewModels.put(viewModel.getClass(), viewModel);
        }
    }

    @Override
    protected void onCleared() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}
