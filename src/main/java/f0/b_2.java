package f0;

/** Marker interface of app.base; no member of it is called. */
public interface b_2 {
}
