// Stand-in for com.mikepenz.materialdrawer.model.interfaces.IProfile (materialdrawer) under its
// shrunk name, as used by the app: a drawer item that is a profile of the account header, with a
// name, an e-mail and a picture (each may be absent).
package m.h.c.a0.q;

public abstract class b extends a {

    public m.h.c.x.d icon() {
        return null;
    }

    public m.h.c.x.e name() {
        return null;
    }

    public m.h.c.x.e email() {
        return null;
    }
}
