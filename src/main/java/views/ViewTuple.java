package views;

import android.view.View;

/** The views of a screen, root first, in the order the screen hands them in. */
public final class ViewTuple {
    public final View root;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final View sixth;

    public ViewTuple(View root, View second, View third, View fourth, View fifth, View sixth) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
