// Stand-in for com.google.firebase.components.ComponentFactory (Firebase common), name free (the code only passes lambdas): a = create.
package n5;

public interface h_2<T> {
    /** Creates the component's instance from the container. */
    T a(e_2 container);
}
