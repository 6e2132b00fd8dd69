/*
 * Java entry point and Object methods that forward to functions in the Clojure namespace
 * tordaro.repl. The static block interns a Var for each method, then loads the namespace so its
 * definitions can bind them. Each call reads its Var at call time, so redefining a function takes
 * effect at once. Unbound Vars fall back to Object behaviour, except main, which throws.
 */
package tordaro;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class repl {
private static final Var mainVar;
// Each method delegates to the matching Clojure fn when one is bound.
public boolean equals(Object object) {
Var var = equalsVar;
Object fn = (
var.isBound() ? var.get() : null
);
return fn != null ? (boolean)((IFn)fn).invoke(this, object) : super.equals(object);
}
public String toString() {
Var var = toStringVar;
Object fn = (
var.isBound() ? var.get() : null
);
return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
}
public int hashCode() {
Var var = hashCodeVar;
Object fn = (
var.isBound() ? var.get() : null
);
// The fn may return any Number, such as a Long; intValue narrows it to an int.
return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
}
public Object clone() {
try {
Var var = cloneVar;
Object fn = (
var.isBound() ? var.get() : null
);
return fn != null ? ((IFn)fn).invoke(this) : super.clone();
} catch(Throwable t) {
// sneakyThrow rethrows checked exceptions without declaring them. An example is the
// CloneNotSupportedException from super.clone, since this class does not implement Cloneable.
throw Util.sneakyThrow(t);
}
}
public static void main(String[] args) {
Var var = mainVar;
Object object = (
var.isBound() ? var.get() : null
);
if(object != null) {
IFn iFn = (IFn)object;
// Args {"a","b"} invoke -main with "a" and "b".
ISeq seq = RT.seq((Object)args);
iFn.applyTo(seq);
} else {
throw new UnsupportedOperationException("tordaro.repl/-main not defined");
}
}
private static final Var equalsVar;
private static final Var toStringVar;
private static final Var hashCodeVar;
private static final Var cloneVar;
public repl() {}
static {
mainVar = Var.internPrivate("tordaro.repl", "-main");
equalsVar = Var.internPrivate("tordaro.repl", "-equals");
toStringVar = Var.internPrivate("tordaro.repl", "-toString");
hashCodeVar = Var.internPrivate("tordaro.repl", "-hashCode");
cloneVar = Var.internPrivate("tordaro.repl", "-clone");
// Interning happens first, so the namespace's definitions bind these existing Vars.
IFn iFn = ((IFn)(RT.var("clojure.core", "load")));
String string = "/tordaro/repl";
iFn.invoke((Object)string);
}
}
