/*
 * Declares an empty hello method and a private inner class with a no-argument constructor.
 */
package app;

public class MyTest {

    public void hello()
    {
    }
    private class A
    {
        public A(){}
    }

}
