/*
 * Checks tordaro.repl two ways: it launches it as a child JVM on the test's own classpath, pipes
 * in input and asserts on what it prints, and it creates one in-process to check that toString
 * returns the default Object form until the Clojure var tordaro.repl/-toString is bound.
 */
package tordaro;

import clojure.lang.AFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import org.junit.Test;
import static org.junit.Assert.*;

public class replTest {
// Starts tordaro.repl as its own process, feeds it input, and returns what it printed once it exits 0.
private static String run(String input, String... args) throws Exception {
// Four fixed slots (java binary, -cp, classpath, main class) come before the caller's args, so two
// args give a six-element command.
String[] command = new String[args.length + 4];
command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
command[1] = "-cp";
command[2] = System.getProperty("java.class.path");
command[3] = "tordaro.repl";
System.arraycopy(args, 0, command, 4, args.length);
// Merging stderr lets error text such as the divide-by-zero message reach the captured output.
Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
process.getOutputStream().write(input.getBytes("UTF-8"));
// Closing stdin ends the REPL's input so it exits; otherwise readAllBytes would block.
process.getOutputStream().close();
String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
assertEquals(output, 0, process.waitFor());
return output;
}
@Test
public void replPrintsResultsReportsErrorsAndGoesOn() throws Exception {
// The third result appearing after the failing division shows the loop keeps going past an error;
// 0 through 99 sums to 4950.
String output = run("(* 6 7)\n(/ 1 0)\n(reduce + (range 100))\n");
assertTrue(output, output.contains("user=> 42"));
assertTrue(output, output.contains("Divide by zero"));
assertTrue(output, output.contains("4950"));
}
@Test
public void argsGoToClojureMain() throws Exception {
assertEquals("42", run("", "-e", "(println (* 3 14))").trim());
}
@Test
public void toStringDelegatesOnlyWhenBound() {
repl object = new repl();
assertTrue(object.toString().startsWith("tordaro.repl@"));
Var var = RT.var("tordaro.repl", "-toString");
var.bindRoot(new AFn() {
public Object invoke(Object self) {
// The identity check shows the bound function receives the instance itself.
return self == object ? "bound" : "other";
}
});
try {
assertEquals("bound", object.toString());
} finally {
// Unbinding in finally restores the default toString even when the assertion fails.
var.unbindRoot();
}
}
}
