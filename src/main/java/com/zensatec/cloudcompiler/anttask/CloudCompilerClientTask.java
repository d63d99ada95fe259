/*
 * Ant task that turns its attributes into a command-line argument array and hands it to
 * CloudCompilerClient.execute. Ant calls the setters first, and they fill the fields, growing the
 * include, define and project arrays one slot per value. execute() then fills in missing
 * directories, adds the flag arguments, reads nested params named "project", and finally appends
 * projects, defines and includes in that order. Any exception from building or running the
 * arguments is printed and rethrown as a BuildException.
 */
package com.zensatec.cloudcompiler.anttask;

import com.zensatec.cloudcompiler.client.CloudCompilerClient;
import com.zensatec.compiler.driver.DriverArguments;
import com.zensatec.compiler.util.FileName;
import com.zensatec.runtime.primitives.StringConst;
import com.zensatec.runtime.util.FileHelper;
import com.zensatec.runtime.util.asserts.Assert;
import com.zensatec.runtime.util.asserts.AssertFailedError;
import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceFactory;
import com.zensatec.runtime.util.resource.ResourceHelper;
import com.zensatec.runtime.util.resource.ResourceType;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Parameter;

public class CloudCompilerClientTask extends Task {
	
	protected String user = null;
	protected String password = null;
	protected File workDir;
	protected File srcDir;
	protected File outDir;
	protected String host = null;
    protected Resource tmplDir = null;

	protected File modelFile;
	
	protected int nIncludes = 0;
    /**
     * Grown by exactly one slot per setI call, so its length always equals nIncludes.
     */
    protected Resource[] includes = ResourceHelper.emptyResourceArray;
    
	protected int nDefines = 0;
	/**
	 * Holds defines without a "-D" prefix, as split by setD. execute adds the prefix back.
	 */
	protected String[] Defines = StringConst.emptyStringArray;
	
	protected boolean debug = false;
	protected boolean force = false;
	protected String lang = null;
	
	protected int nProjects = 0;
	/**
	 * Stays null until the first setProject call, which is why execute reads it only when
	 * nProjects is non-zero.
	 */
	protected String[] projects = null;
	
	protected CloudCompilerClient driver = null;
	
	public CloudCompilerClientTask() {	
	}
	
	public void init() {
	}

	
	public void execute() throws BuildException {
        ArrayList<String> argsList = new ArrayList<String>();

        if (modelFile == null){
            throw new BuildException("Model not specified?",getLocation());
        }
        FileName project = new FileName(modelFile.getPath());
        
        argsList.add(modelFile.toString());

        // Each missing directory defaults to the one resolved before it. With only the model set,
        // src comes from the model's parent, out equals src, and work equals out.
        if (srcDir == null) {
            srcDir = FileHelper.getSrcDir(project.getParentFile());
        }
        if (outDir == null) {
            outDir = srcDir;
        }
        if (workDir == null) {
            workDir = outDir;
        }
        argsList.add("-S"+srcDir.toString());
        argsList.add("-O"+outDir.toString());
        argsList.add("-W"+workDir.toString());
        
        if (host != null) {
            argsList.add("-H"+host);
        }
        if (tmplDir != null) {
            // Only the file part of the template resource's URL is passed, not the full URL.
            argsList.add("-T"+tmplDir.getURL().getFile());
        }
        if (debug) {
            argsList.add("-debug");
        }
        if (force) {
            argsList.add("-force");
        }
        if (lang != null) {
            argsList.add("-Dlang="+lang);
        }

        // The user and password go as two separate arguments after "-U". setU defaults the
        // password to "guest" when none was given.
        if (user != null) {
        	argsList.add("-U");
            argsList.add(user);
            argsList.add(password);
        }

        // Nested param elements are only read here, and only the name "project" is acted on; any
        // other name is ignored.
        if (params != null){
		Iterator iter = params.iterator();
		while (iter.hasNext()) {
			   Parameter param = (Parameter)iter.next();
			   if(param.getName().equals("project")) {
				   setProject(param.getValue());
			   }
		}
        }
        try {
        	try {
            	// The defines that are emitted are the ones returned by
            	// DriverArguments.checkDefines, not the raw field.
            	String[] defines = DriverArguments.checkDefines(Defines);
	    		   if(nProjects != 0) {
	        		for(String p : projects) {
	        			// A missing prefix is added, so "a.xml" becomes "-Pa.xml".
	        			if (!p.startsWith("-P")) p = "-P" + p;
	        			argsList.add(p);
	        		}
	    		}
	        	for(String define : defines) {
       				if (!define.startsWith("-D"))
       					define = "-D" + define;
       				argsList.add(define);
	        	}
	        	  for(Resource include : includes) {
                	
	        		  argsList.add("-I" + include.toString());
	        	  }
                  CloudCompilerClient.execute(
                    argsList.toArray(new String[0]),true);
        	}
        	catch (NullPointerException e) {
    	        	System.out.println(e.getMessage());
				   e.printStackTrace(System.err);
				   throw new BuildException(e);
        	}
        	catch (ClassCastException e) {
	        	System.out.println(e.getMessage());
			   e.printStackTrace(System.err);
			   throw new BuildException(e);
        	}
        	catch (AssertFailedError e) {
	        	System.out.println(e.getMessage());
				   e.printStackTrace(System.err);
				   throw new BuildException(e);
        	}
        	catch (Exception e) {
	        	System.out.println(e.getMessage());
				e.printStackTrace(System.err);
				throw new BuildException(e);
        	}
        }
        finally {
		}
	}

    public void setLang(String lang) {
    	   this.lang = lang;
    }
	
	public void setSrcDir(File srcDir) {
        this.srcDir = srcDir;
    }

    public void setOutDir(File outDir){
        this.outDir = outDir;
    }

    public void setWorkDir(File workDir){
        this.workDir = workDir;
    }
    
    /**
     * A bad path is reported through Assert.fail instead of being thrown as a checked exception.
     */
    public void setTmplDir(String tmplDir) {
        try {
            this.tmplDir = ResourceFactory.valueOf(tmplDir,ResourceType.File);
        } catch (MalformedURLException e) {
            Assert.fail("Malformed Url Exception:"+tmplDir);
        } catch (FileNotFoundException e) {
            Assert.fail("Include path not found:"+tmplDir);
        }
    }
	
	public void setModel(File model) {
		modelFile = model;
    }
	
    public void setDebug(boolean debug) {
    	this.debug = debug;
    }

    public void setForce(boolean force) {
    	this.force = force;
    }

    /**
     * Accepts a semicolon-separated list with an optional leading "-P". For example,
     * "-Pa.xml;b.xml" adds "a.xml" and "b.xml" as two projects.
     */
    public void setP(String p) {
    	if (p.startsWith("-P"))
    		p = p.substring(2);
    	String[] projects = p.split(";");
   	for(String pxml : projects) {
   		setProject(pxml);
   	}
	}

    /**
     * Appends one entry by copying into an array one slot longer, so repeated calls cost quadratic
     * copying but keep length equal to nProjects.
     */
    public void setProject(String projectXml) {
		switch (nProjects) {
			case 0:
			    projects = new String[1];
				break;
			default:
				String[] newProjects = new String[nProjects+1];
				System.arraycopy(projects, 0, newProjects, 0, nProjects);
				projects = newProjects;
				break;
		}
		projects[nProjects++] = projectXml;
    }

    public void setHost(String host) {
        this.host = host;
    }
    
    /**
     * Under Ant's create-method naming, this lets a nested "parameter" element act the same as
     * "param".
     */
    public Parameter createParameter() {
		return createParam();
    }

    private LinkedList params = null;

    public Parameter createParam() {
	     Parameter param = new Parameter();
		if (params == null)
			params = new LinkedList();
		params.add(param);
		return param;
    }

    /**
     * Appends a single include path after resolving it as a file resource. Resolution failures go
     * through Assert.fail.
     */
    public void setI(String includeDir){
        try {
            switch (nIncludes) {
                case 0:
                    includes = new Resource[1];
                    break;
                default:
                	Resource[] newIncludes = new Resource[nIncludes+1];
                    System.arraycopy(includes, 0, newIncludes, 0, nIncludes);
                    includes = newIncludes;
                    break;
            }
            includes[nIncludes++] = ResourceFactory.valueOf(includeDir,ResourceType.File);
        } catch (MalformedURLException e) {
            Assert.fail("Malformed Url Exception:"+includeDir);
        } catch (FileNotFoundException e) {
            Assert.fail("Include path not found:"+includeDir);
        }
	}

    /**
     * Strips one leading "-D", then splits on semicolons. For example, "-Da=1;b=2" stores "a=1"
     * and "b=2", and each is prefixed with "-D" again in execute.
     */
    public void setD(String d){
    	if (d.startsWith("-D"))
    		d = d.substring(2);
    	String[] defines = d.split(";");
    	for(String define : defines) {
	            switch (nDefines) {
	                case 0:
	                    Defines = new String[1];
	                    break;
	                default:
	                    String[] newDefines = new String[nDefines+1];
	                    System.arraycopy(Defines, 0, newDefines, 0, nDefines);
	                    Defines = newDefines;
	                    break;
	            }
	            Defines[nDefines++] = define;
    	}
	}

	/**
	 * user or user;password
	 * @param up
	 */
    public void setU(String up) {
    	// Only exactly two parts set the password. "u;p" gives password "p", while "u" or "u;p;x"
    	// both fall back to "guest".
    	String[] userpassword = up.split(";");
    	this.user = userpassword[0];
    	this.password = (userpassword.length == 2) ? userpassword[1] : "guest";
   	} 
    
    /**
     * Runs the task outside an Ant build with a fixed model, directories and a user given without
     * a password.
     */
    public static void main(String[] args){
    	CloudCompilerClientTask task = new CloudCompilerClientTask();
    	task.setModel(new File("model/hello.rest"));
    	task.setSrcDir(new File("./src"));
    	task.setWorkDir(new File("./"));
    	task.setOutDir(new File("./"));
    	task.setU("dev@mail.example");
    	task.execute();
    }
}
