/*
 * Converts a CloudCMethods value to and from its name string, which travels through xdr_string. On
 * encode it writes method.getName(). On decode it reads the string, looks it up with
 * CloudCMethods.instanceOf, and replaces the string in the holder with the method found. An
 * unknown name throws; XDR_FREE succeeds without doing anything, and any other operation returns
 * false.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

/**
 * ClassName: XdrCloudCMethods
 */
public
class XdrCloudCMethods
{
	public static					XdrCloudCMethods		instance = new XdrCloudCMethods();

	/**
	 * The private constructor leaves the shared instance as the only object of this class.
	 */
	private							XdrCloudCMethods			()
	{
	}

	public boolean					execute					( XDR x_dr, XdrThing xdrtstruct )
		throws WebRpcMarshallingException
	{
		try
		{
			if ( x_dr.x_op == XDR.op.XDR_ENCODE )
			{
				CloudCMethods				method = ( CloudCMethods )xdrtstruct.getThing();
				// The holder is left unchanged, so the caller still finds the original method in
				// it.
				xdr_string.instance.execute( x_dr, new XdrThing( method.getName() ) );
				return true;
			}
			else if ( x_dr.x_op == XDR.op.XDR_DECODE )
			{
				xdr_string.instance.execute( x_dr, xdrtstruct );
				String methodname = ( String )xdrtstruct.getThing();
				CloudCMethods method = CloudCMethods.instanceOf( methodname );
				// A name this side does not know gives a null lookup and is reported as a version
				// mismatch instead of returning a null method.
				if ( method == null ) throw new WebRpcMarshallingException( "Version MisMatch: method="+methodname+" does not exist." );
				xdrtstruct.setThing( method );
				return true;
			}
		}
		catch ( WebRpcMarshallingException ex )
		{
			// Exceptions, including the mismatch above, are wrapped under this marshal's name.
			throw new WebRpcMarshallingException( "XdrCloudCMethods", ex );
		}
		if ( x_dr.x_op == XDR.op.XDR_FREE )
		{
			return true;
		}
		return false;
	}

	public Class					getClazz				()
	{
		return CloudCMethods.class;
	}
}
