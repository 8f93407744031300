// Stand-in for an animation listener type of an unidentified library (shrunk s.a.a.i), as named by
// RecentsHymnalsTable.Utils.createAnimator; the code calls none of its members.
package s.a.a;

public interface i {
}
