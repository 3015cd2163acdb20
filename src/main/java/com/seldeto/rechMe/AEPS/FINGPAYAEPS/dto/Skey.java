/*
 * Holds two string values, ci and text, exposed both as public fields and through matching getters
 * and setters.
 */
package com.seldeto.rechMe.AEPS.FINGPAYAEPS.dto;

public class Skey {

	public String ci;
	public String text;

	public String getCi ()
	{
		return ci;
	}

	public void setCi (String ci)
	{
		this.ci = ci;
	}

	public String getText ()
	{
		return text;
	}

	public void setText (String text)
	{
		this.text = text;
	}

}
