/*
 * Subclasses FileProvider with no added members, so all of its content-URI file sharing is
 * inherited unchanged.
 */
package com.ralreria.lobsurveyapplication.Helpers;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
