/*
 * Lazily loads and caches the "Default" named resource reader.
 */
package Siteview.Presentation;

import Siteview.ResourceUtils;
import Siteview.ResxReader;

import system.Reflection.Assembly;

class Res {
	// private vars
	private static ResxReader m_defaultResources;

	private Res() {
	}

	// public properties
	public static ResxReader get_Default() {

		// Created on first access using the calling assembly and reused afterwards.
		if (m_defaultResources == null) {

			m_defaultResources = ResourceUtils.GetNamedResourceManager("Default", Assembly.GetCallingAssembly());
		}

		return m_defaultResources;
	}

}
