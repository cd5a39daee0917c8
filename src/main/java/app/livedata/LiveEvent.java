package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events: each value set is delivered once, so an observer registered
 * again later (a recreated view) does not get the old event.
 */
public class LiveEvent extends MutableLiveData<String> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super String> observer) {
        super.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(String value) {
        pending.set(true);
        super.setValue(value);
    }
}
