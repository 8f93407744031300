package app.library;

/**
 * Base of the models: holds the record id. Two models are equal when they are of the same class
 * and have equal ids.
 */
public abstract class Model<T> {

    public T id;

    public Model(T id) {
        this.id = id;
    }

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return java.util.Objects.equals(id, ((Model<?>) o).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

}
