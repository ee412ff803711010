package androidx.lifecycle;

/**
 * MutableLiveData under the name and member names the view model's callers use.
 */
public class D_2 extends MutableLiveData<Object> {
    public D_2(Object value) {
        super(value);
    }

    public final void g(Object value) {
        setValue(value);
    }

    public final void f(Object value) {
        postValue(value);
    }

    public final Object d() {
        return getValue();
    }
}
