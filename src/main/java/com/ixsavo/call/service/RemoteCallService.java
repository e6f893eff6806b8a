/*
 * Declares a Binder interface whose methods each take an integer code and strings and may throw
 * RemoteException. Three return an int, and four return a Bundle, with the request carried as an
 * extras Bundle, one or two more strings, or a list plus strings.
 */
package com.ixsavo.call.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteCallService extends IInterface {

    int checkSupport(int code, String first, String second) throws RemoteException;

    Bundle callWithExtras(int code, String first, String second, Bundle extras) throws RemoteException;

    Bundle callWithPayload(int code, String first, String second, String third) throws RemoteException;

    Bundle callWithTwoPayloads(int code, String first, String second, String third, String fourth) throws RemoteException;

    /**
     * The list parameter is a raw List, so the element type is not checked at compile time.
     */
    Bundle callWithItemList(int code, String first, List items, String third, String fourth, String fifth) throws RemoteException;

    int checkAction(int code, String first, String second) throws RemoteException;

    int cancelAction(int code, String first, String second) throws RemoteException;

}
