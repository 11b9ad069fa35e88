/*
 * Routes the result of an RxJava Single for login or register into the AuthViewModel's LiveData.
 */
package presentation;

import com.dalvotec.tasktracker.Answers.StatusAnswer;

import io.reactivex.rxjava3.functions.Consumer;

import viewmodel.AuthViewModel;

/** Hands an account call's answer (kinds 0 login, 2 register) or failure (1 login, 3 register) to the view model. */
public final class AuthResultConsumer implements Consumer {
    public final AuthViewModel viewModel;
    public final int kind;

    public AuthResultConsumer(final AuthViewModel viewModel, final int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(final Object object) {
        // Any kind above 2 falls to the default, so 3 and also 7 go to registerError.
        switch (kind) {
            case 0: {
                // Kinds 0 and 2 must only receive StatusAnswers; anything else throws
                // ClassCastException here.
                viewModel.loginAnswer.setValue((StatusAnswer) object);
                break;
            }
            case 1: {
                // The failure's toString, for example its class name and message, becomes the
                // shown error text.
                viewModel.loginError.setValue(object.toString());
                break;
            }
            case 2: {
                viewModel.registerAnswer.setValue((StatusAnswer) object);
                break;
            }
            default: {
                viewModel.registerError.setValue(object.toString());
                break;
            }
        }
    }
}
