/*
 * Declares a public class MyTest1 that has no members at all.
 */
package app;

public class MyTest1 {
}
