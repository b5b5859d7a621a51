package app.di;

/**
 * Base of ChristmasCardViewModelComponent; it holds no state of its own.
 */
public abstract class ViewModelComponentBase implements tb.c_2.b_2, wb.a_2 {
}
