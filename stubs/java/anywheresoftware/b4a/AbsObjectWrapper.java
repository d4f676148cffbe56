// Stand-in for the B4A runtime's AbsObjectWrapper: the base of the wrapper types.
package anywheresoftware.b4a;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Puts the object (unwrapped when it is a wrapper itself) into the wrapper. */
    public static ObjectWrapper ConvertToWrapper(ObjectWrapper wrapper, Object o) {
        wrapper.setObject(o instanceof ObjectWrapper ? ((ObjectWrapper) o).getObjectOrNull() : o);
        return wrapper;
    }
}
