package runtime.parcel;

import java.util.List;

/**
 * The identity map that Book and Favorite parcels are written and read with, under readable names.
 * It is the same store as w.d.a, so the Theme and FavoriteItem parcels nested in them share its
 * keys.
 */
public class ParcelIdentityMap extends w.d.a {

	/** The known instances: an instance's id is its position. */
	public final List<Object> values = a;

	public int idOf(Object instance) {
		return a(instance);
	}

	public boolean containsId(int id) {
		return a(id);
	}

	public boolean isInProgress(int id) {
		return c(id);
	}

	public Object getObject(int id) {
		return b(id);
	}

	public int reserve() {
		return a();
	}

	public void put(int id, Object instance) {
		a(id, instance);
	}
}
